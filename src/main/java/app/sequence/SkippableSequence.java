/*
 * Lazy sequence that can return a sequence without its first n elements.
 */
package app.sequence;

public interface SkippableSequence extends LazySequence {
    LazySequence drop(int n);
}
