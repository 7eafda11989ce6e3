/*
 * Callback through which a list of headings hands the tapped Section to its owner.
 */
package ua.lannodor.handbook;

public interface OnHeadSelect {
    void select(Section element);
}
