package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's tab title interface, written for this project.
 */
public interface IPagerTitleView {

    void onSelected();

    void onDeselected();
}
