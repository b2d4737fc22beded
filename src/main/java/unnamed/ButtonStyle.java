package unnamed;

import app.license.StringTable;

public class ButtonStyle extends ActionContext {

    private static final long serialVersionUID = 0L;

    private String align;

    private String background;

    private String buttonImage;

    static {
        // Registers this class with the string table under key 0xf2 when the class loads.
        StringTable.register(ButtonStyle.class, 0xf2);
    }

    public ButtonStyle() {
        super();
    }

    /**
     * This method returns cloned ButtonStyle instance
     *
     * @return {ButtonStyle}
     */
    @Override
    public ButtonStyle clone() {
        // A new instance is built rather than using super.clone, then the three fields are set and
        // copyFrom is called with this.
        ButtonStyle buttonStyle = new ButtonStyle();

        // The strings are copied by reference, and since strings are immutable the copy shares no
        // mutable state through them.
        buttonStyle.setBackground(this.getBackground());
        buttonStyle.setAlign(this.getAlign());
        buttonStyle.setButtonImage(this.getButtonImage());
        buttonStyle.copyFrom(this);

        return buttonStyle;
    }

    public String getAlign() {
        return this.align;
    }

    public String getBackground() {
        return this.background;
    }

    /**
     * Fetches the image used by this button.
     *
     * @return {String} Image, or null if none was set
     */
    public String getButtonImage() {
        return this.buttonImage;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    /**
     * Sets the image to use for this button.
     *
     * @param buttonImage Image to use
     */
    public void setButtonImage(String buttonImage) {
        this.buttonImage = buttonImage;
    }
}
