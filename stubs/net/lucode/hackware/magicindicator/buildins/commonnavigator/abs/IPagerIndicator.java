package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's indicator interface, written for this project: it is told the horizontal bounds of the selected title.
 */
public interface IPagerIndicator {

    void onSelectedBounds(int left, int right);
}
