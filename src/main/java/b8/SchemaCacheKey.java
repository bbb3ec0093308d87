package b8;

/** A key of a value cached for a serial descriptor. */
public class SchemaCacheKey {
}
