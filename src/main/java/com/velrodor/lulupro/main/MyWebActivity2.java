package com.velrodor.lulupro.main;

/**
 * The web page of a game, shown like MyWebActivity3: the game's URL comes in "start_act_data",
 * its id in "start_act_data_one", its background in "start_act_data_two" and its type in
 * "start_act_data_four".
 */
public class MyWebActivity2 extends MyWebActivity3 {
}
