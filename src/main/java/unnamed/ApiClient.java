package unnamed;

/**
 * A Play services API: its name and the type of the options that its clients take.
 *
 * @param <O> type of the options
 */
public class ApiClient<O extends ApiClient.ApiOptions> {
    public final String name;

    public ApiClient(String name) {
        this.name = name;
    }

    /** Returns the name of the API. */
    public String getName() {
        return name;
    }

    /** The options of an API's clients. */
    public interface ApiOptions {
    }
}
