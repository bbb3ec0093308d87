package A7;

/** Kotlin's one-argument function type under its obfuscated name. */
public interface l_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
