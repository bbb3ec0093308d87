/*
 * Holds the view being bound; its nested View interface exposes that view's data tag.
 */
package f6;

/** A binding context: the view being bound. */
public class BindingContext {
    public final View view;

    public BindingContext(View view) {
        this.view = view;
    }

    public interface View {
        H5.DataTag getDataTag();
    }
}
