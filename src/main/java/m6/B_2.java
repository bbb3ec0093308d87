package m6;

/** A view with a divider line. */
public interface B_2 {
    void setDividerColor(int color);

    void setHorizontal(boolean horizontal);
}
