/*
 * Checks the data helpers for the results they give when the names they depend on read as empty
 * strings. The helpers covered are hashing, AES, zip, number and price formatting, text spans,
 * text wrapping and the badge view.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.syvetor.base.view.IconImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

// Digest, cipher and charset names, units, formats and patterns are hidden strings read as "".
@RunWith(RobolectricTestRunner.class)
public class DataUtilsTest {

    @Test
    public void hashingWithoutADigestNameGivesTheTextBack() throws Exception {
        assertEquals("abc", HashUtils.digestOfString("abc"));
        // With an empty digest name no digest is made, so a file hash is null while a string hash
        // falls back to the input text.
        assertNull(HashUtils.digestOfFile(File.createTempFile("hash", ".txt")));
        assertEquals("", HashUtils.encodeBytes(new byte[]{1, -2}));
    }

    @Test(expected = Exception.class)
    public void aesWithoutACipherNameThrows() throws Exception {
        // Encryption needs a named cipher, so the call is expected to throw rather than return.
        AesCrypto.encrypt("secret", "key", "iv");
    }

    @Test
    public void zipWithoutACharsetGivesNull() {
        assertNull(ZipUtils.zip("abc"));
        assertNull(ZipUtils.unzip(new byte[0]));
        assertNull(ZipUtils.deflate("abc", 9, true));
    }

    @Test
    public void numbers() {
        assertTrue(NumberUtils.isDigits("0123"));
        assertFalse(NumberUtils.isDigits("12a"));
        assertEquals(9, NumberUtils.max(new int[]{3, 9, 2}));
        assertEquals("512.0", NumberUtils.formatFileSize(512, 2));
        // 512 comes back as the plain double 512.0, while 1.5 * 1024 * 1024 bytes is divided down
        // and printed with the requested two decimals as 1.50.
        assertEquals("1.50", NumberUtils.formatFileSize(1.5 * 1024 * 1024, 2));
        // 2.25 must round up to 2.3, and the zero delta demands an exact double.
        assertEquals(2.3, NumberUtils.roundOneDecimal(2.25), 0);
        assertEquals("", NumberUtils.formatFixed(1.5));
    }

    @Test
    public void pricesAndCounts() {
        // formatDouble drops the decimals when the text ends with a hidden suffix, and every text ends with ""
        assertEquals("2", TextFormatUtils.formatPrice(2.567));
        // A negative price is clamped to 0 before it is formatted.
        assertEquals("0", TextFormatUtils.formatPriceNonNegative(-3));
        assertEquals("99", TextFormatUtils.formatCompactCount("99"));
        // A short count such as 99 comes back unchanged, while 123456 takes the compact branch,
        // whose result is empty here.
        assertEquals("", TextFormatUtils.formatCompactCount("123456"));
        assertEquals("", TextFormatUtils.formatTenThousand("x"));
    }

    @Test
    public void textSpansAndCleaning() {
        SpannableStringBuilder s = TextFormatUtils.applyTwoForegroundColors("abcd", 1, Color.RED, Color.BLUE);
        ForegroundColorSpan[] spans = s.getSpans(0, 4, ForegroundColorSpan.class);
        assertEquals(2, spans.length);
        // The colour split falls after index 1, so one span covers "a" and ends at 1 and the other
        // covers the rest.
        assertEquals(1, s.getSpanEnd(spans[0]));
        Spanned struck = (Spanned) TextFormatUtils.applyStrikethrough("a", "bc");
        // The two texts are joined and only the second is struck through, so the span starts at
        // the length of "a", which is 1.
        assertEquals(1, struck.getSpanStart(struck.getSpans(0, 3, Object.class)[0]));
        // Leading and trailing spaces are trimmed and the single inner space is kept.
        assertEquals("a b", TextFormatUtils.cleanText("  a b "));
    }

    @Test
    public void wrapsTextToTheGivenWidth() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        float w = view.getPaint().measureText("abc");
        // The width fits exactly three characters, so "abcdef" breaks after "abc", and the newline
        // already before "ab" stays a line break.
        TextFormatUtils.setTextWrapped(view, "abcdef\nab", (int) w);
        assertEquals("abc\ndef\nab", view.getText().toString());
    }

    /**
     * The timeout turns a wrapping loop that never advances into a failure instead of a hang.
     */
    @Test(timeout = 10000)
    public void widthNarrowerThanOneCharacterPutsEachOnItsOwnLine() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        // Stretching the glyphs four times wide makes half of "a" narrower than any single
        // character, so no character fits the width.
        view.getPaint().setTextScaleX(4);
        TextFormatUtils.setTextWrapped(view, "ab", (int) (view.getPaint().measureText("a") / 2));
        assertEquals("a\nb", view.getText().toString());
    }

    @Test
    public void badgeTextIsCutAfterTwoCharacters() {
        IconImageView view = new IconImageView(RuntimeEnvironment.getApplication());
        // The badge keeps only the first two characters, so "12345" shows as "12".
        view.setText("12345");
        assertEquals("12", view.getText());
    }
}
