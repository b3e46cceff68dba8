// Stand-in for the mall server: one API endpoint (one path).
package mallserver;

/** Answers one signed form POST. Throw {@link Reply#fail} to answer an error. */
@FunctionalInterface
public interface Endpoint {
    Reply handle(Call call);
}
