/*
 * Exception whose message is built on demand from a map of API client keys to connection results.
 * getMessage() formats one entry per key as the API name, a separator and the result's string
 * form. It then joins those entries after one of two headers.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;

import app.license.StringTable;

import java.util.ArrayList;

/**
 * Exception carrying the connection result of each queried API.
 */
public class MultiApiException extends Exception {
    private final ExtendedArrayMap<ClientKey<?>, ConnectionResult> connectionResults;

    public MultiApiException(ExtendedArrayMap<ClientKey<?>, ConnectionResult> connectionResults) {
        this.connectionResults = connectionResults;
    }

    @Override
    public String getMessage() {
        ArrayList<String> errorMessages = new ArrayList<>();
        boolean allCanceledOrConnected = true;
        for (ClientKey<?> clientKey : connectionResults.keySet()) {
            ConnectionResult connectionResult = Preconditions2.checkNotNull(connectionResults.get(clientKey));
            // Stays true only while isSuccess() returns false for every result, and selects which header
            // starts the message.
            allCanceledOrConnected &= !connectionResult.isSuccess();
            String apiName = clientKey.getApiName();
            String resultString = String.valueOf(connectionResult);
            // The initial capacity of 2 plus the two lengths is only a sizing hint. The builder
            // grows if the separator text is longer.
            errorMessages.add(new StringBuilder(
                            2 + String.valueOf(apiName).length() + resultString.length())
                            .append(apiName).append(StringTable.get(18767)).append(resultString)
                            .toString());
        }

        StringBuilder stringBuilder = new StringBuilder();
        // With an empty map no result is examined, so the flag stays true and the first header is
        // followed by an empty join.
        if (allCanceledOrConnected) {
            stringBuilder.append(StringTable.get(18768));
        } else {
            stringBuilder.append(StringTable.get(18769));
        }
        stringBuilder.append(TextUtils.join(StringTable.get(18770), errorMessages));
        return stringBuilder.toString();
    }
}
