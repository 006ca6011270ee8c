/*
 * Sets imageKey in the constructor, before onCreate, so the inherited OK button writes
 * BUBBLE_TEXT2_IMAGE and its _PATH key.
 */
package torvitix.myphotobubble.namelivewallpaper;

/**
 * The second name bubble: the first name's screen under the second name's keys.
 */
public class ZA_SecondNameTextActivity extends ZA_FirstNameText_Activity {

    public ZA_SecondNameTextActivity() {
        imageKey = "BUBBLE_TEXT2_IMAGE";
    }
}
