/*
 * Implementers take the view, the BorderSpec for it and the ExpressionResolver to use.
 */
package views;

import android.view.View;
import divs.BorderSpec;
import expression.ExpressionResolver;

/** A view that draws its own border. */
public interface BorderHolder {
    void setBorder(ExpressionResolver resolver, View view, BorderSpec border);
}
