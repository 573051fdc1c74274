/*
 * Drives the three calculator forms on the second tab of the first page through their inputs,
 * popups and count buttons, then reads the rl4 panel that takes the form's place once the server
 * answers. Every helper resolves views through the field two, so each test must assign it before
 * any other call. Each result is checked under both repayment methods by checkTotals, which
 * switches to bottom and back and leaves the panel on top. The later tests make the count request
 * fail, by pointing at nothing or at a canned reply, and check the retry dialog and that the form
 * stays shown.
 */
package com.evdeto.septembertwonanyueguanjia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The calculators of FragmentTwo (second tab of the first page) and the result panel. */
public class CalculatorTest extends MainTestBase {

    /**
     * Set by each test from calculators(); view, text and count all read it, so they fail while it
     * is still null.
     */
    private Fragment two;

    /**
     * Launches a fresh MainActivity and takes tab page 1 of bottom-row page 0, so every call
     * starts from a new activity.
     */
    private static Fragment calculators() {
        return pagerPage(page(launch(), 0), 1);
    }

    /**
     * Searches only inside the given form container, since the forms reuse ids such as input1,
     * select1 and count.
     */
    private View view(int formId, int id) {
        return find(two, formId).findViewById(id);
    }

    /**
     * Always reads from rl4, so it only gives meaningful text after count has waited for that
     * panel to show.
     */
    private String text(int id) {
        return ((TextView) view(R.id.rl4, id)).getText().toString();
    }

    /** Clicks a choice in the popup shown last (PopMonth, PopPayment or PopRate). */
    private static void pick(int id) {
        // Reads the popup the application recorded last, so it must directly follow the click that
        // opened that popup; a popup opened in between would take the pick.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    /**
     * The result arrives asynchronously, so the click is followed by a wait for rl4 to become
     * visible; only after that is the form expected to be GONE, the two views having swapped
     * places.
     */
    private void count(int formId, int countId) {
        click(view(formId, countId));
        waitUntil(() -> find(two, R.id.rl4).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, find(two, formId).getVisibility());
    }

    /** Shows the equal-principal totals (bottom), checks them, and returns to equal-installment. */
    private void checkTotals(String lx1, String hj1, String lx2, String hj2) {
        // lx1 and hj1 are expected while top is selected, lx2 and hj2 after bottom; division is
        // visible only under bottom.
        assertEquals(lx1, text(R.id.zonglixi));
        assertEquals(hj1, text(R.id.zongxiheji));
        click(view(R.id.rl4, R.id.bottom));
        assertEquals(lx2, text(R.id.zonglixi));
        assertEquals(hj2, text(R.id.zongxiheji));
        assertEquals(View.VISIBLE, view(R.id.rl4, R.id.division).getVisibility());
        // Clicking top at the end lets later checks assume the panel is on top again.
        click(view(R.id.rl4, R.id.top));
        assertEquals(lx1, text(R.id.zonglixi));
        assertEquals(View.GONE, view(R.id.rl4, R.id.division).getVisibility());
    }

    /** Opens the car form and fills it: 200000 with 3成 down over 3年. */
    private void fillCar() {
        // Switches to the car form first, so the popups opened next belong to its select_type_2
        // and rate_2 rows.
        click(find(two, R.id.two));
        ((EditText) view(R.id.rl2, R.id.input_amount_2)).setText("200000");
        click(view(R.id.rl2, R.id.select_type_2));
        pick(R.id.radio4);
        click(view(R.id.rl2, R.id.rate_2));
        pick(R.id.radio2);
    }

    /** Opens the house form and fills it: 10000 a m² × 100 m² with 2成 down over 20年. */
    private void fillHouse() {
        // Switches to the house form; select1 and select2 then open the popups whose radio1 and
        // radio9 make the choices named above.
        click(find(two, R.id.three));
        ((EditText) view(R.id.rl3, R.id.input1)).setText("10000");
        ((EditText) view(R.id.rl3, R.id.input2)).setText("100");
        click(view(R.id.rl3, R.id.select1));
        pick(R.id.radio1);
        click(view(R.id.rl3, R.id.select2));
        pick(R.id.radio9);
    }

    @Test
    public void threeCalculatorsShowBothMethodsInTheResultPanel() {
        two = calculators();
        // loan: 100000 over 1年 at 6.15%; my = P·r·(1+r)^n / ((1+r)^n − 1) with r = 6.15%/12
        ((EditText) view(R.id.rl1, R.id.input1)).setText("100000");
        click(view(R.id.rl1, R.id.select1));
        pick(R.id.radio2);
        click(view(R.id.rl1, R.id.num));
        pick(R.id.rate3);
        // Picking rate3 in the num popup also changes select2's label, which is what this
        // assertion reads.
        assertEquals("最新基准利率", ((TextView) view(R.id.rl1, R.id.select2)).getText().toString());
        count(R.id.rl1, R.id.count1);
        assertEquals("100000.0", text(R.id.money));
        assertEquals("12", text(R.id.month));
        // Worked: r = 0.0615/12 = 0.005125 and n = 12 give 1.005125^12 ≈ 1.063264, so
        // 100000·0.005125·1.063264/0.063264 ≈ 8613.54.
        assertEquals("8613.54", text(R.id.month_money));
        // Under 等额本金 the interest is P·r·(n+1)/2 = 100000·0.005125·13/2 = 3331.25, against 3362.47
        // for equal installments.
        checkTotals("3362.47", "103362.47", "3331.25", "103331.25");
        // The monthly drop under 等额本金 is P/n·r = 100000/12·0.005125 ≈ 42.71.
        assertEquals("每月递减42.71元", text(R.id.division));
        // back returns to the form, and a new result after 等额本金 starts on 等额本息 again
        click(view(R.id.rl4, R.id.bottom));
        click(view(R.id.rl4, R.id.back));
        assertEquals(View.VISIBLE, find(two, R.id.rl1).getVisibility());
        assertEquals(View.GONE, find(two, R.id.rl4).getVisibility());
        // The inputs are unchanged, so this second count is expected to return the same totals as
        // the first.
        count(R.id.rl1, R.id.count1);
        assertTrue(((RadioButton) view(R.id.rl4, R.id.top)).isChecked());
        assertEquals(View.GONE, view(R.id.rl4, R.id.division).getVisibility());
        assertEquals("3362.47", text(R.id.zonglixi));

        // car: 200000 with 3成 down, 3年 at 4.31% (PopRate's first rate) = a 140000 loan
        fillCar();
        click(view(R.id.rl2, R.id.num));
        pick(R.id.rate1);
        assertEquals("4.31%", ((TextView) view(R.id.rl2, R.id.num)).getText().toString());
        count(R.id.rl2, R.id.count);
        // 200000 less the 30% down payment leaves 140000, shown with one decimal like the loan
        // form.
        assertEquals("140000.0", text(R.id.money));
        assertEquals("4152.69", text(R.id.month_money));
        // Worked: r = 0.0431/12 ≈ 0.0035917 and n = 36 give P·r·(n+1)/2 = 140000·0.0035917·18.5 ≈
        // 9302.42 under 等额本金.
        checkTotals("9496.91", "149496.91", "9302.42", "149302.42");

        // house: 10000 a m² × 100 m² with 2成 down, 20年 at 6.15% = an 800000 loan
        fillHouse();
        count(R.id.rl3, R.id.count);
        // 10000 × 100 = 1000000 less the 20% down payment leaves 800000; unlike the other two
        // forms, this amount has no decimal.
        assertEquals("800000", text(R.id.money));
        assertEquals("5800.89", text(R.id.month_money));
        // Worked: n = 240 and r = 0.005125 give 800000·0.005125·241/2 = 494050.0 under 等额本金.
        checkTotals("592214.1", "1392214.1", "494050.0", "1294050.0");
    }

    @Test
    public void blankFieldsToastAndAFailureOffersRetry() {
        two = calculators();
        // With nothing entered, each form's count only toasts about the first field it checks.
        click(view(R.id.rl1, R.id.count1));
        assertEquals("请输入贷款金额", ShadowToast.getTextOfLatestToast());
        click(find(two, R.id.two));
        click(view(R.id.rl2, R.id.count));
        assertEquals("请输入购车价格", ShadowToast.getTextOfLatestToast());
        click(find(two, R.id.three));
        click(view(R.id.rl3, R.id.count));
        assertEquals("请输入平方单价", ShadowToast.getTextOfLatestToast());
        // the house form's reset clears the inputs and choices: count asks for the price again
        ((EditText) view(R.id.rl3, R.id.input1)).setText("9000");
        ((EditText) view(R.id.rl3, R.id.input2)).setText("75");
        click(view(R.id.rl3, R.id.select1));
        pick(R.id.radio2);
        click(view(R.id.rl3, R.id.select2));
        pick(R.id.radio2);
        click(view(R.id.rl3, R.id.num));
        pick(R.id.rate1);
        // Reset is pressed after every field and choice has been changed, so each default asserted
        // below is one that reset restored.
        click(view(R.id.rl3, R.id.reset));
        assertEquals("", ((EditText) view(R.id.rl3, R.id.input2)).getText().toString());
        assertEquals("请选择", ((TextView) view(R.id.rl3, R.id.select1)).getText().toString());
        assertEquals("请选择", ((TextView) view(R.id.rl3, R.id.select2)).getText().toString());
        assertEquals("最新基准利率", ((TextView) view(R.id.rl3, R.id.select3)).getText().toString());
        assertEquals("6.15%", ((TextView) view(R.id.rl3, R.id.num)).getText().toString());
        click(view(R.id.rl3, R.id.count));
        assertEquals("请输入平方单价", ShadowToast.getTextOfLatestToast());
        ((EditText) view(R.id.rl3, R.id.input1)).setText("9000");
        ((EditText) view(R.id.rl3, R.id.input2)).setText("75");
        // Only the two inputs are refilled, so the next missing item is the down payment that
        // reset cleared from select1.
        click(view(R.id.rl3, R.id.count));
        assertEquals("请选中首付", ShadowToast.getTextOfLatestToast());

        // The loan form has kept its state; with an amount but no term it asks for the term next.
        click(find(two, R.id.one));
        ((EditText) view(R.id.rl1, R.id.input1)).setText("100000");
        click(view(R.id.rl1, R.id.count1));
        assertEquals("请输入时限", ShadowToast.getTextOfLatestToast());
        click(view(R.id.rl1, R.id.select1));
        pick(R.id.radio2);
        // The request of this count reaches nothing; the finally restores pointAtServer even if
        // the click or requestDialog throws, so the retry below and later tests reach the server.
        pointAtNothing();
        try {
            click(view(R.id.rl1, R.id.count1));
            requestDialog();
        } finally {
            pointAtServer();
        }
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("请求出错,重新请求", ((TextView) failed.findViewById(R.id.title)).getText().toString());
        // submit repeats the request, now answered, so the panel shows the same 8613.54 as in the
        // first test and the dialog has closed.
        click(failed.findViewById(R.id.submit));
        waitUntil(() -> find(two, R.id.rl4).getVisibility() == View.VISIBLE);
        assertTrue(!failed.isShowing());
        assertEquals("8613.54", text(R.id.month_money));
    }

    /** Counts under a server that answers alike, and closes the retry dialog that must follow. */
    private void countFails(int formId, int countId, int status, String body, String... headers) throws Exception {
        // The canned reply has to be in place before the click, because the click sends the
        // request.
        pointAtReply(status, body, headers);
        click(view(formId, countId));
        Dialog failed = requestDialog();
        assertEquals("请求出错,重新请求", ((TextView) failed.findViewById(R.id.title)).getText().toString());
        // Dismissing instead of retrying must leave the form visible, so the next call can count
        // on the same form again.
        failed.dismiss();
        assertEquals(View.VISIBLE, find(two, formId).getVisibility());
    }

    @Test
    public void httpErrorsAndACutReplyOfferRetryOnEachForm() throws Exception {
        two = calculators();
        ((EditText) view(R.id.rl1, R.id.input1)).setText("100000");
        click(view(R.id.rl1, R.id.select1));
        pick(R.id.radio2);
        countFails(R.id.rl1, R.id.count1, 500, "");

        fillCar();
        countFails(R.id.rl2, R.id.count, 500, "");

        fillHouse();
        // The house form is counted again without refilling, so the second failure relies on its
        // inputs surviving the first one.
        countFails(R.id.rl3, R.id.count, 500, "");
        // a gzip reply cut short fails with an exception that carries no message
        countFails(R.id.rl3, R.id.count, 200, "{}", "Content-Encoding", "gzip");
    }
}
