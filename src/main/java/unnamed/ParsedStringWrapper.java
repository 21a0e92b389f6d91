/*
 * Adds no behavior; it passes the parse result and input to ParsedString.
 */
package unnamed;

public final class ParsedStringWrapper extends ParsedString {
   public ParsedStringWrapper(ParseResult parseResult, String input) {
      super(parseResult, input);
   }
}
