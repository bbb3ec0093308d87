package toolbar;

/** A toolbar hosting a menu. */
public interface ToolbarMenuHost {
}
