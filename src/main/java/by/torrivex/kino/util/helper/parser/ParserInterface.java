/*
 * Contract for every parser: one item from the current JSON object, or a list.
 */
package by.torrivex.kino.util.helper.parser;

import java.util.List;

public interface ParserInterface {

    public Object getParserResult();
    public List<?> getParserListResult();
}
