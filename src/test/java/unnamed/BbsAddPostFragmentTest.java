/*
 * Pins countChars as the GB2312 byte length halved and rounded up: "abc" has 3 bytes and counts 2,
 * and "你好ab" has 6 bytes and counts 3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BbsAddPostFragmentTest {

    @Test
    public void countsHalfTheGb2312BytesRoundedUp() {
        BbsAddPostFragment f = new BbsAddPostFragment();
        assertEquals(0, f.countChars(""));
        assertEquals(1, f.countChars("a"));
        assertEquals(2, f.countChars("abc"));
        assertEquals(3, f.countChars("你好ab"));
        // 25 two-byte characters and one letter make 51 bytes, which round up to 26.
        assertEquals(26, f.countChars("一二三四五六七八九十一二三四五六七八九十一二三四五a"));
    }
}
