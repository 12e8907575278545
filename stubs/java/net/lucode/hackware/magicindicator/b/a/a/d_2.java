/** Stand-in for MagicIndicator's title view interface (net.lucode.hackware.magicindicator.b.a.a.d_2). */
package net.lucode.hackware.magicindicator.b.a.a;

public interface d_2 {

    /** This title became the selected one. */
    void onSelected(int index, int totalCount);

    /** This title is not (or no longer) the selected one. */
    void onDeselected(int index, int totalCount);
}
