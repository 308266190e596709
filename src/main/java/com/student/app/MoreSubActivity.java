package com.student.app;

/**
 * The home screen's "More" tile: the same year choice as the videos tile.
 */
public class MoreSubActivity extends InterMediateActivity {
}
