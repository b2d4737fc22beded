/*
 * Each call hands out a new EntitySource over the provider's entity; get turns an IOException from
 * open into an IllegalStateException that carries only the exception's message.
 */
package unnamed;

import java.io.IOException;

public class ResponseFactory implements SourceFactory {
    public SourceProvider source;

    public ResponseFactory(SourceProvider source){
        this.source = source;
    }

    @Override
    public ResponseContent get(){
        try {
            return open();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    @Override
    public ResponseContent open() throws IOException {
        return new EntitySource(source.getEntity());
    }

}
