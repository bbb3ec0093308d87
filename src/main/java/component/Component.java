package component;

/** The component a histogram reporter reports for. */
public interface Component {
}
