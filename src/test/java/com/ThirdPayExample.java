/*
 * Runs the calls a game makes, in order: set the pay points, init, start, pay by name, exit. The
 * host carries only Xiaomi meta-data, and the answers are printed.
 */
package com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The example: a game's one pass through ThirdPay with the SDK stand-ins as they answer by
 * default, so the pay ends unpaid. Run: mvn -B -q test -Dtest=ThirdPayExample
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPayExample {

    @Test
    public void playTheGame() {
        GameHost game = new GameHost("XIAOMI_APP_ID", "2882303761", "XIAOMI_APP_KEY", "5561234567");
        // The JSON maps each pay-point name to ThirdPayInfo's fields; the pay below asks for
        // "coins" by that name.
        ThirdPay.setThirdData(game.activity, "{\"coins\":{\"payCode\":\"coins_6\",\"price\":\"6\",\"produceName\":\"金币\","
                + "\"produceDesc\":\"一袋金币\",\"cpParam\":\"player1\"},\"vip\":{\"payCode\":\"vip_30\",\"price\":\"30\","
                + "\"produceName\":\"会员\",\"produceDesc\":\"三十天会员\",\"cpParam\":\"player1\"}}");
        // Printed before init, so it shows the state before any driver is set up.
        System.out.println("ThirdPay.isInit: " + ThirdPay.isInit() + ", pay type: " + ThirdPay.getThirdPayType());
        ThirdPay.init(game.activity, game.handler);
        ThirdPay.start(game.activity, game.handler);
        ThirdPay.pay(game.activity, "coins", game.handler);
        ThirdPay.exit(game.activity, game.handler);
        // The handler prints nothing until this runs the queued messages.
        game.idle();
    }
}
