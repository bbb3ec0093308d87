package collection;

import java.util.HashMap;

/** Values by name. */
public class NamedMap<K, V> extends HashMap<K, V> {
}
