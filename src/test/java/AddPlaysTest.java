/*
 * Item 1 sends the DAOVANG message to 9999. While TestSms.pays is false the send fails and no
 * plays are added. Once it pays, a second send raises the count from 10 to 160, and the count
 * survives a trip through the high score screen.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AddPlaysTest {

    @Test
    public void onlyAPaidMessageAdds150Plays() {
        Phone.start();
        MainMenu menu = Phone.menu();
        Phone.choose(1);
        Phone.waitFor("the message", () -> TestSms.sent.size() == 1);
        assertEquals("sms://9999 QQBB DAOVANG", TestSms.sent.get(0));

        TestSms.pays = true;
        Phone.press(Phone.SELECT);
        Phone.waitFor("the plays to be added", () -> TestSms.sent.size() == 2 && !"10".equals(menu.playCount));
        // 160 is 10 plus 150, so only the paid message counted.
        assertEquals("the unpaid message added none", "160", menu.playCount);
        Phone.choose(10);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals("160", Phone.menu().playCount);
    }
}
