package accessibility;

/** A virtual view's accessibility node. */
public class NodeInfo {
}
