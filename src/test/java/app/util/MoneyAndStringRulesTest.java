/*
 * Pins down the amount and text helpers with plain input-to-output assertions, one test per group:
 * amounts, then zero and missing values, then phone prefixes, codes, links and list text. The
 * tests share no state and need no setup beyond the Robolectric runner.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The amount and text rules that screens and the API client rest on. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndStringRulesTest {

    @Test
    public void amountsAddFormatAndDropOnlyWholeCents() {
        // Addition accepts a dollar sign on either operand and returns a dollar-prefixed sum: 1.5
        // plus 2.25 gives $3.75, written with two decimals although neither input had them.
        assertEquals("$3.75", MoneyUtils.addAmounts("$1.5", "2.25"));
        // Whole amounts keep no cents, so $12 stays $12, while a fractional amount is padded to
        // two places, so 12.5 becomes $12.50.
        assertEquals("$12", MoneyUtils.formatAmount("$12", true));
        assertEquals("$12.50", MoneyUtils.formatAmount("12.5", true));
        assertEquals(7.5f, MoneyUtils.parseAmount("$7.50"), 0f);
        // Unparseable text reads as zero rather than throwing.
        assertEquals(0f, MoneyUtils.parseAmount("abc"), 0f);
        // isNumeric means digits only: a decimal point fails, while a digit string with a leading
        // zero passes.
        assertFalse(MoneyUtils.isNumeric("12.50"));
        assertTrue(MoneyUtils.isNumeric("0400000001"));
    }

    @Test
    public void zeroAmountsAndMissingValues() {
        assertTrue(StringUtils.isZeroAmount("$0.00"));
        assertTrue(StringUtils.isZeroAmount(""));
        assertFalse(StringUtils.isZeroAmount("0.000"));
        assertFalse(StringUtils.isZeroAmount(null));
        assertFalse(StringUtils.hasValue("NULL"));
        assertFalse(StringUtils.hasValue(null));
        assertTrue(StringUtils.hasValue(" "));
        assertFalse(StringUtils.isNotEmpty(" "));
    }

    @Test
    public void numbersCodesAndLinks() {
        assertEquals("12345678", StringUtils.stripCountryPrefix("61412345678"));
        assertEquals("12345678", StringUtils.stripCountryPrefix("0412345678"));
        assertEquals("246810", StringUtils.extractSixDigits("Your code is 246810. It expires soon"));
        assertEquals("", StringUtils.extractSixDigits("code 12345"));
        assertEquals("DATA5", StringUtils.extractIdParam("http://127.0.0.1:8480/api/v1/subscriptions/5001/billing/B1/addons/purchase?id=DATA5"));
        assertEquals("5001", StringUtils.extractSubscriptionId("http://127.0.0.1:8480/api/v1/subscriptions/5001/billing/B1/account"));
        assertEquals("a\nb\nc", StringUtils.formatPipeLinesTrimmed("a | b||c"));
        assertEquals("alex@example.com", StringUtils.normalize(" alex@example.com "));
    }
}
