/*
 * Receives text matches by start and end offset; getResult exposes the outcome.
 */
package unnamed;

public interface TextMatchCallback {
    boolean onMatch(CharSequence content, int start, int end, MatchInfo matchResult);
    Object getResult();
}
