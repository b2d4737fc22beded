/*
 * Mutable holder for one label string, set at construction and open to change through its public
 * field.
 */
package unnamed;

public class LabelHolder {

    public String label;

    public LabelHolder(final String label){
        this.label = label;
    }

}
