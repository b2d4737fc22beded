/*
 * Each getBody call reads every byte from the BodySource into a new BytesDataSource. An
 * IOException becomes an IllegalStateException that keeps only the message.
 */
package unnamed;

import java.io.IOException;

/**
 * 每次调用getBody()都会读取全部数据并返回新的DataSource。
 */
public class ResponseSupplier implements BodyProvider {

    public ResponseSupplier(BodySource parser) {
        source = parser;
    }

    @Override
    public DataSource getBody() {
        try {
            byte[] data = source.readAll();
            return new BytesDataSource(data, false);
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }

    public BodySource source;
}
