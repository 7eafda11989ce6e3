/*
 * Parses an inline XML string with the JDK's DOM parser and builds a Section from its root at
 * level -1. It then checks titles, levels, paragraph joining and which children count as
 * sub-sections.
 */
package ua.lannodor.handbook;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;

public class SectionTest {

    @Test
    public void parsesTitlesDirectSubSectionsAndParagraphs() throws Exception {
        // The first section's title has two p elements with a newline between them, which fold to
        // "A part". empty-line is not title, p or section, so it adds nothing to the text.
        String xml = "<body><title><p>Book</p></title><section><title><p>A</p>\n <p>part</p></title>"
                + "<p>one</p><empty-line/><p> two\n words </p>"
                + "<section><title><p>A1</p></title><section><title><p>A1a</p></title></section></section>"
                + "</section><section><title><p>B</p></title></section></body>";
        Section body = new Section(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement(), -1, null);

        // List.toString calls Section.toString, so it prints titles; the deeper A1 is absent
        // because only direct children are listed.
        assertEquals("[A part, B]", body.getSections().toString());
        Section a = body.getSections().get(0);
        // The root at -1 puts its direct sections at -1 + 1 = 0.
        assertEquals(0, a.getLevel());
        assertEquals("one\n\ntwo words", a.getText());
        assertEquals("[A1]", a.getSections().toString());
        assertEquals(1, a.getSections().get(0).getLevel());
        assertEquals(false, body.getSections().get(1).hasSections());
    }
}
