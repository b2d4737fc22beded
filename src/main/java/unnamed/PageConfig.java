package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * How the shared header looks while one page (fragment) is shown: background colour, opacity,
 * status bar style and the buttons on the left, right and in the title.
 */
public class PageConfig {

    /** Colour string as Color.parseColor takes it, e.g. "#FFFFFF"; null for the default. */
    public String backgroundColor;
    /** Header opacity, 0 to 255. */
    public int alpha = 255;
    public String statusBarStyle;
    public MenuItem2 leftButton;
    public MenuItem2 left2Button;
    public MenuItem2 rightButton;
    public MenuItem2 right2Button;
    public MenuItem2 right3Button;
    public MenuItem2 titleButton;
    /** The header part's attributes, such as its gradient colours. */
    public Map<String, String> extras = new LinkedHashMap<>();

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public String getStatusBarStyle() {
        return statusBarStyle;
    }

    public void setStatusBarStyle(String statusBarStyle) {
        this.statusBarStyle = statusBarStyle;
    }

    public MenuItem2 getLeftButton() {
        return leftButton;
    }

    public void setLeftButton(MenuItem2 leftButton) {
        this.leftButton = leftButton;
    }

    public MenuItem2 getLeft2Button() {
        return left2Button;
    }

    public void setLeft2Button(MenuItem2 left2Button) {
        this.left2Button = left2Button;
    }

    public MenuItem2 getRightButton() {
        return rightButton;
    }

    public void setRightButton(MenuItem2 rightButton) {
        this.rightButton = rightButton;
    }

    public MenuItem2 getRight2Button() {
        return right2Button;
    }

    public void setRight2Button(MenuItem2 right2Button) {
        this.right2Button = right2Button;
    }

    public MenuItem2 getTitleButton() {
        return titleButton;
    }

    public void setTitleButton(MenuItem2 titleButton) {
        this.titleButton = titleButton;
    }

    public MenuItem2 getRight3Button() {
        return right3Button;
    }

    public void setRight3Button(MenuItem2 right3Button) {
        this.right3Button = right3Button;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
