/*
 * Builds a tree of book sections from a DOM element in one pass over its direct children. Each
 * section child becomes a sub-section one level deeper, built in full before the next sibling is
 * read. A title child sets the title, and each p child is added to the text. Other children, and
 * anything deeper than one level, add nothing except through getTextContent. toString returns the
 * title, so lists and adapters can take Sections directly.
 */
package ua.lannodor.handbook;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.util.ArrayList;

/**
 * A section of the book (or its body): the text of its title, its direct sub-sections one level
 * deeper, and the paragraphs that it shows when it has no sub-sections.
 */
public class Section {
    private final int level;
    private final ArrayList<Section> sections = new ArrayList<>();
    private final StringBuilder text = new StringBuilder();
    private String title = "";

    public Section(Element element, int level, Section parent) {
        this.level = level;

        for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
            String name = node.getNodeName();
            if (name.equals("section")) {
                // A child's level is always this level plus one, so a body built at -1 gives its
                // top sections level 0.
                sections.add(new Section((Element) node, level + 1, this));
            } else if (name.equals("title") || name.equals("p")) {
                // Whitespace inside a title or paragraph is folded to single spaces.
                String content = node.getTextContent().trim().replaceAll("\\s+", " ");
                if (name.equals("title")) {
                    // Assignment, so if there are several title children the last one wins; the
                    // title's nested p texts merge into one line.
                    title = content;
                } else {
                    // A blank line goes between paragraphs but never before the first: "one" then
                    // "two words" gives "one\n\ntwo words".
                    text.append(text.length() > 0 ? "\n\n" : "").append(content);
                }
            }
        }
    }

    /**
     * Returns the field itself, so a caller that changes the list changes the tree.
     */
    public ArrayList<Section> getSections() {
        return sections;
    }

    public boolean hasSections() {
        return !sections.isEmpty();
    }

    public int getLevel() {
        return level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Empty when the element had no p children.
     */
    public String getText() {
        return text.toString();
    }

    /** The title, as the heading lists show it. */
    @Override
    public String toString() {
        return title;
    }
}
