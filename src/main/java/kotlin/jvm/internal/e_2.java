package kotlin.jvm.internal;

/** A class reference: the Java class it stands for. */
public final class e_2 {
    public final Class<?> jClass;

    public e_2(Class<?> jClass) {
        this.jClass = jClass;
    }
}
