/*
 * Collects ConstraintWidget references in a growable array; only the first widgetCount slots are
 * valid.
 */
package unnamed;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

import java.util.Arrays;

public class WidgetGroup extends ConstraintWidget {

    public ConstraintWidget[] widgets = new ConstraintWidget[4];
    public int widgetCount = 0;

    public void add(ConstraintWidget widget) {
        // Doubles when full: the fifth add grows 4 slots to 8.
        if (widgetCount + 1 > widgets.length) {
            widgets = Arrays.copyOf(widgets, widgets.length * 2);
        }
        widgets[widgetCount] = widget;
        widgetCount++;
    }

    public void reset() {
        widgetCount = 0;
    }

}
