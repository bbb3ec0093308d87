package kotlin.jvm.internal;

/** A type: its class and its type arguments. */
public final class C_2 {
    public final e_2 classifier;
    public final java.util.List<?> arguments;

    public C_2(e_2 classifier, java.util.List<?> arguments) {
        this.classifier = classifier;
        this.arguments = arguments;
    }
}
