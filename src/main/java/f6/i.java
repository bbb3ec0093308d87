package f6;

/** A binding context: the view (a) being bound. */
public class i {
    public final View a;

    public i(View a) {
        this.a = a;
    }

    public interface View {
        H5.a_2 getDataTag();
    }
}
