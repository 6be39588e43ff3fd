package kotlin.jvm.internal;

/**
 * Stand-in, compiled with the app's Java only: the Kotlin standard library's marker of default-argument
 * constructors, which its 1.3 jar keeps package-private (later ones make it public). The Java files converted
 * from Kotlin name it in their $default constructors, always passing null; this public copy lets javac see it.
 */
public final class DefaultConstructorMarker {
    private DefaultConstructorMarker() {
    }
}
