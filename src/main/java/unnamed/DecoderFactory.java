package unnamed;

/**
 * 解码器工厂
 */
public abstract class DecoderFactory {
    /**
     * 根据图像源创建解码器
     *
     * @param source 可用的图像数据源
     * @return 解码器
     */
    public static ImageDecoder createDecoder(ImageSource2 source) {
        return ImageDecoder.from(source);
    }
}
