/*
 * Exercises the coach's training, publication and CV record screens and the coach photo screens
 * under Robolectric against the store. The tests cover listing, deleting, adding through a form
 * and its result, replacing proof pictures, the annual lists, the lock on a closed declaration,
 * empty-field checks and a refused delete. The helpers act like a user: rows are tapped with touch
 * events on a laid-out list, dates and options are chosen in their dialogs and pop-ups, and
 * pictures arrive through the album and crop Intents, which the test answers with small generated
 * bitmaps. Each test first calls gameListAs for a coach account.
 */
package com.lansarix.sport;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lansarix.sport.activity.AddCoachPublishActivity;
import com.lansarix.sport.activity.AddCoachResumeActivity;
import com.lansarix.sport.activity.AddCoachTrainingActivity;
import com.lansarix.sport.activity.ChaKanPictureActivity;
import com.lansarix.sport.activity.CoachPictureInfoActivity;
import com.lansarix.sport.activity.CoachPublishActivity;
import com.lansarix.sport.activity.CoachPublishActivity1;
import com.lansarix.sport.activity.CoachResumeActivity;
import com.lansarix.sport.activity.CoachResumeActivity1;
import com.lansarix.sport.activity.CoachTrainingActivity;
import com.lansarix.sport.activity.CoachTrainingActivity1;
import com.lansarix.sport.activity.EditCoachInfo;
import com.lansarix.sport.activity.EditCoachPublishInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import stubs.server.Store;
import xyz.belnenix.libs.dialog.GetPicDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CoachRecordTest extends SportTest {

    /** Opens a screen as the declaration screens do: a plain Intent, no extras. */
    private static <T extends Activity> T open(Class<T> type) {
        // setup() creates, starts and resumes the activity, so its views are inflated when this
        // returns.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static ListView list(Activity activity) {
        // A ListView creates its row views only during layout, so the list is measured and laid
        // out at 720 by 4000 pixels before children are read. At that height every row these tests
        // create fits, so a child index equals the adapter position.
        ListView list = activity.findViewById(R.id.coach_resume_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list;
    }

    /** The records the list shows (the add footer not counted). */
    private static int rows(Activity activity) {
        ListView list = list(activity);
        // Example: one record plus the add footer gives a count of 2 with 1 footer, so 1 row.
        return list.getCount() - list.getFooterViewsCount();
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) list(activity).getChildAt(position).findViewById(id)).getText().toString();
    }

    /** A finger tap on a row of the list (the footer is the row after the records). */
    private static void tapRow(Activity activity, int position) {
        ListView list = list(activity);
        View row = list.getChildAt(position);
        // The touch lands at the centre of the row's bounds, in list coordinates.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same point make the list treat the touch as a tap on
        // that row.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper for a second runs the click the list schedules after the up
        // event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the add footer and builds the add screen from the Intent the list started for a result. */
    private static <T extends Activity> T add(Activity listScreen, Class<T> type) {
        // The footer comes right after the records, so its child index equals the row count;
        // tapping it must start the add screen for a result.
        tapRow(listScreen, rows(listScreen));
        Intent next = shadowOf(listScreen).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The add screen is built from the Intent the list started, so any extras the list set
        // reach it.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Hands the finished add screen's result back to the list screen. */
    private static void returnResult(Activity listScreen, Activity added) {
        assertTrue(added.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(added).getResultCode());
        // receiveResult passes the add screen's result to the list screen's onActivityResult,
        // matched by the Intent the list started.
        shadowOf(listScreen).receiveResult(added.getIntent(), Activity.RESULT_OK, shadowOf(added).getResultIntent());
    }

    /** Taps the delete icon of a row and confirms. */
    private static void delete(Activity activity, int position) {
        // performClick returns true only when a click listener ran, so this also checks that the
        // icon is wired.
        assertTrue(list(activity).getChildAt(position).findViewById(R.id.delete_img).performClick());
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm button comes from the latest dialog, which the delete icon has just opened.
        assertTrue(confirm.findViewById(xyz.belnenix.libs.R.id.bt_confirm).performClick());
    }

    private static void pickDate(Activity activity, int id, int year, int month, int day) {
        assertTrue(activity.findViewById(id).performClick());
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is passed as 3.
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the dialog's button finish before the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens a drop-down of the form and picks the row at this position. */
    private static void choose(Activity activity, int id, int position) {
        assertTrue(activity.findViewById(id).performClick());
        // The drop-down is the latest PopupWindow, and its content view is the option list.
        ListView options = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // No row view is passed; the position also serves as the item id.
        options.performItemClick(null, position, position);
    }

    /** Taps the picture, picks a small picture from the album and answers the crop. */
    private static void pickPicture(Activity activity, int color) throws Exception {
        assertTrue(activity.findViewById(R.id.biyezheng_picture).performClick());
        // The album button of the picture dialog must start an ACTION_PICK request, which is
        // checked next.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(xyz.belnenix.libs.R.id.btn_album).performClick());
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The bitmap is filled with the caller's colour, so a picture replaced with another colour
        // stores different data.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File png = new File(activity.getCacheDir(), "pick.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The album answer is a file Uri pointing at that PNG; the screen must then start the
        // system crop.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop step is answered by writing the picture to the file named by the crop Intent's
        // EXTRA_OUTPUT and returning RESULT_OK with no data.
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private static boolean showsPicture(Activity activity) {
        // A picture counts as shown when the ImageView holds a drawable.
        return ((ImageView) activity.findViewById(R.id.biyezheng_picture)).getDrawable() != null;
    }

    private String photo(String plate, String photoid) {
        // Pictures are keyed by staff S023, a plate and the record id; these tests use plate 23
        // for training proofs and 24 for publication proofs.
        return Store.str(store.find("coachpics", "staffid", "S023", "plate", plate, "photoid", photoid), "photo");
    }

    @Test
    public void trainingRecordsAreListedDeletedAddedAndTheirProofChanged() throws Exception {
        gameListAs("13800000023");
        CoachTrainingActivity screen = open(CoachTrainingActivity.class);
        // This coach starts with one training record.
        waitUntil(() -> rows(screen) == 1);
        assertEquals("田径教练员岗位培训班", text(screen, 0, R.id.sport_tv));
        delete(screen, 0);
        waitForToast("删除成功");
        assertEquals(0, rows(screen));
        // The delete reaches the store: record T001 is gone.
        assertNull(store.find("coachtrainings", "trainingid", "T001"));

        AddCoachTrainingActivity add = add(screen, AddCoachTrainingActivity.class);
        pickDate(add, R.id.start_year, 2025, 4, 1);
        pickDate(add, R.id.end_year, 2025, 4, 10);
        type(add, R.id.unit_tv, "省体育局");
        type(add, R.id.trainingclass_tv, "短跑专项研修班");
        type(add, R.id.trainingmode_tv, "脱产");
        type(add, R.id.trainingtype_tv, "继续教育");
        type(add, R.id.result_tv, "优秀");
        type(add, R.id.teacher_tv, "赵刚");
        type(add, R.id.place_tv, "省体育学院");
        pickPicture(add, Color.RED);
        // The list is checked only after returnResult has handed it the add screen's result.
        click(add, R.id.submit_btn);
        waitForToast("添加成功");
        returnResult(screen, add);

        // Only the new record: the deleted one does not come back.
        assertEquals(1, rows(screen));
        assertEquals("短跑专项研修班", text(screen, 0, R.id.sport_tv));
        assertEquals("省体育学院", text(screen, 0, R.id.training_tv));
        // The new record's id is found by the fields just entered, with dates stored year first;
        // the proof picture is then looked up under plate 23 with that id.
        String id = Store.str(store.find("coachtrainings", "staffid", "S023", "startdate", "2025-04-01",
                "enddate", "2025-04-10", "unit", "省体育局", "teacher", "赵刚", "place", "省体育学院"), "trainingid");
        String proof = photo("23", id);
        assertFalse(proof.isEmpty());

        // Tapping a record opens the edit screen, which loads the saved proof before a new one is
        // picked.
        tapRow(screen, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditCoachInfo.class.getName(), next.getComponent().getClassName());
        EditCoachInfo edit = Robolectric.buildActivity(EditCoachInfo.class, next).setup().get();
        waitUntil(() -> showsPicture(edit));
        // No submit is pressed here: picking the picture on the edit screen is enough to save it.
        pickPicture(edit, Color.BLUE);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        // The stored proof data differs once the blue picture has replaced the red one.
        assertFalse(proof.equals(photo("23", id)));
    }

    @Test
    public void publicationsAreListedDeletedAddedWithAPictureAndItChanged() throws Exception {
        gameListAs("13800000023");
        CoachPublishActivity screen = open(CoachPublishActivity.class);
        waitUntil(() -> rows(screen) == 1);
        assertEquals("青少年短跑起跑技术训练方法研究", text(screen, 0, R.id.content));
        delete(screen, 0);
        waitForToast("删除成功");
        assertEquals(0, rows(screen));
        assertNull(store.find("coachresearch", "publishid", "R001"));

        AddCoachPublishActivity add = add(screen, AddCoachPublishActivity.class);
        pickDate(add, R.id.publish_day, 2025, 6, 18);
        type(add, R.id.publication, "体育学刊");
        type(add, R.id.content, "短跑途中跑技术分析");
        // Positions 2, 1 and 0 of the three drop-downs become the type, level and author-rank
        // labels checked after the list reloads.
        choose(add, R.id.researchType, 2);
        choose(add, R.id.researchLevel, 1);
        choose(add, R.id.authorRank, 0);
        pickPicture(add, Color.GREEN);
        click(add, R.id.submit_btn);
        waitForToast("添加成功");
        returnResult(screen, add);

        assertEquals(1, rows(screen));
        assertEquals("短跑途中跑技术分析", text(screen, 0, R.id.content));
        assertEquals("期刊论文", text(screen, 0, R.id.researchType));
        assertEquals("省级", text(screen, 0, R.id.researchLevel));
        assertEquals("唯一作者", text(screen, 0, R.id.authorRank));
        // The store holds the type and author rank as labels, not as option positions.
        String id = Store.str(store.find("coachresearch", "staffid", "S023", "publishdate", "2025-06-18",
                "publication", "体育学刊", "researchtype", "期刊论文", "authorrank", "唯一作者"), "publishid");
        String proof = photo("24", id);
        assertFalse(proof.isEmpty());

        tapRow(screen, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EditCoachPublishInfo.class.getName(), next.getComponent().getClassName());
        EditCoachPublishInfo edit = Robolectric.buildActivity(EditCoachPublishInfo.class, next).setup().get();
        waitUntil(() -> showsPicture(edit));
        pickPicture(edit, Color.BLUE);
        waitForToast("修改成功");
        assertFalse(proof.equals(photo("24", id)));
    }

    @Test
    public void cvEntriesAreListedDeletedAndAdded() throws Exception {
        gameListAs("13800000023");
        CoachResumeActivity screen = open(CoachResumeActivity.class);
        waitUntil(() -> rows(screen) == 1);
        assertEquals("市运动会男子100米第一名", text(screen, 0, R.id.bestresult_tv));
        delete(screen, 0);
        waitForToast("删除成功");
        assertEquals(0, rows(screen));
        assertNull(store.find("coachresumes", "resumeid", "M001"));

        AddCoachResumeActivity add = add(screen, AddCoachResumeActivity.class);
        pickDate(add, R.id.start_year, 2020, 9, 1);
        pickDate(add, R.id.end_year, 2025, 8, 31);
        type(add, R.id.total_year, "5");
        type(add, R.id.sport_tv, "田径");
        type(add, R.id.event_tv, "200米");
        type(add, R.id.post_tv, "主教练");
        type(add, R.id.bestresult_tv, "省运动会男子200米第三名");
        type(add, R.id.unit_tv, "省体育局");
        // The CV form has no picture; with every field filled, submitting saves the record and
        // returns a result.
        click(add, R.id.submit_btn);
        waitForToast("添加成功");
        returnResult(screen, add);

        assertEquals(1, rows(screen));
        assertEquals("5", text(screen, 0, R.id.total_year));
        assertEquals("主教练", text(screen, 0, R.id.post_tv));
        assertEquals("省运动会男子200米第三名", text(screen, 0, R.id.bestresult_tv));
        // The number of years is stored as the text typed.
        assertNotNull(store.find("coachresumes", "staffid", "S023", "startdate", "2020-09-01", "years", "5",
                "event", "200米", "post", "主教练", "unit", "省体育局"));
    }

    @Test
    public void coachPhotosAreShownAndReplaced() throws Exception {
        gameListAs("13800000031");
        ChaKanPictureActivity rows = open(ChaKanPictureActivity.class);
        int[] layouts = {R.id.touxiang_layout, R.id.biyezheng_layout, R.id.zhichengzheng_layout};
        Intent[] started = new Intent[3];
        // Each of the three rows opens the picture screen with phototype 1, 2 or 3, in row order.
        for (int i = 0; i < 3; i++) {
            click(rows, layouts[i]);
            started[i] = shadowOf(rows).getNextStartedActivity();
            assertEquals(CoachPictureInfoActivity.class.getName(), started[i].getComponent().getClassName());
            assertEquals(i + 1, started[i].getIntExtra("phototype", 0));
        }

        CoachPictureInfoActivity own = Robolectric.buildActivity(CoachPictureInfoActivity.class, started[0]).setup().get();
        assertEquals("本人相片：", ((TextView) own.findViewById(R.id.type_tv)).getText().toString());
        // Phototype 1 is labelled as the coach's own photo and shows the stored picture.
        waitUntil(() -> showsPicture(own));

        CoachPictureInfoActivity diploma = Robolectric.buildActivity(CoachPictureInfoActivity.class, started[1]).setup().get();
        assertEquals("毕业证照片：", ((TextView) diploma.findViewById(R.id.type_tv)).getText().toString());
        // This screen submits as soon as the picture is picked and stays open showing it.
        pickPicture(diploma, Color.RED);
        waitForToast("提交成功！！");
        assertFalse(diploma.isFinishing());
        assertTrue(showsPicture(diploma));
        // This coach's diploma picture is stored under staff S031, plate 21 and photoid 0.
        assertNotNull(store.find("coachpics", "staffid", "S031", "plate", "21", "photoid", "0"));
        // A new screen built from the same Intent loads the stored picture again.
        CoachPictureInfoActivity again = Robolectric.buildActivity(CoachPictureInfoActivity.class, started[1]).setup().get();
        waitUntil(() -> showsPicture(again));
    }

    @Test
    public void theAnnualListsShowTheRecordsOfTheAnnualDeclarationAndGainWhatIsAddedThere() throws Exception {
        gameListAs("13800000031");
        CoachTrainingActivity all = open(CoachTrainingActivity.class);
        // This coach has two training records in the full list and one in the annual list; each
        // annual list shows one record.
        waitUntil(() -> rows(all) == 2);
        CoachTrainingActivity1 annual = open(CoachTrainingActivity1.class);
        waitUntil(() -> rows(annual) == 1);
        assertEquals("青少年游泳训练专题培训", text(annual, 0, R.id.sport_tv));
        CoachPublishActivity1 publications = open(CoachPublishActivity1.class);
        waitUntil(() -> rows(publications) == 1);
        assertEquals("仰泳转身技术的训练要点", text(publications, 0, R.id.content));
        CoachResumeActivity1 cv = open(CoachResumeActivity1.class);
        waitUntil(() -> rows(cv) == 1);
        assertEquals("100米自由泳", text(cv, 0, R.id.event_tv));

        // Added without a proof picture: saved, listed, and no picture stored.
        AddCoachTrainingActivity add = add(annual, AddCoachTrainingActivity.class);
        pickDate(add, R.id.start_year, 2026, 3, 2);
        pickDate(add, R.id.end_year, 2026, 3, 6);
        type(add, R.id.unit_tv, "市体育局");
        type(add, R.id.trainingclass_tv, "游泳裁判员培训");
        type(add, R.id.trainingmode_tv, "业余");
        type(add, R.id.trainingtype_tv, "专项培训");
        type(add, R.id.result_tv, "合格");
        type(add, R.id.teacher_tv, "王丽华");
        type(add, R.id.place_tv, "西区游泳馆");
        // No picture is picked, and the record is still saved.
        click(add, R.id.submit_btn);
        waitForToast("添加成功");
        returnResult(annual, add);
        assertEquals(2, rows(annual));
        String id = Store.str(store.find("coachtrainings", "trainingclass", "游泳裁判员培训"), "trainingid");
        assertNull(store.find("coachpics", "photoid", id));
        // A freshly opened annual list also holds the added record, placed after the one that was
        // there.
        CoachTrainingActivity1 reopened = open(CoachTrainingActivity1.class);
        waitUntil(() -> rows(reopened) == 2);
        assertEquals("游泳裁判员培训", text(reopened, 1, R.id.sport_tv));
    }

    @Test
    public void aClosedDeclarationLocksAddingDeletingAndPictureChanges() throws Exception {
        // Setting enrollstatusint to 1 on the staff record before signing in closes this coach's
        // declaration.
        store.find("staff", "staffid", "S023").addProperty("enrollstatusint", 1);
        gameListAs("13800000023");
        CoachTrainingActivity training = open(CoachTrainingActivity.class);
        waitUntil(() -> rows(training) == 1);
        ListView list = list(training);
        // Child 1 is the add footer after the single record; it and every delete icon are hidden.
        assertEquals(View.GONE, list.getChildAt(1).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.delete_img).getVisibility());
        CoachPublishActivity publications = open(CoachPublishActivity.class);
        waitUntil(() -> rows(publications) == 1);
        assertEquals(View.GONE, list(publications).getChildAt(0).findViewById(R.id.delete_img).getVisibility());
        CoachResumeActivity cv = open(CoachResumeActivity.class);
        waitUntil(() -> rows(cv) == 1);
        assertEquals(View.GONE, list(cv).getChildAt(1).getVisibility());
        assertEquals(View.GONE, list(cv).getChildAt(0).findViewById(R.id.delete_img).getVisibility());

        // Records can still be opened, but their picture cannot be changed.
        tapRow(training, 0);
        EditCoachInfo edit = Robolectric.buildActivity(EditCoachInfo.class, shadowOf(training).getNextStartedActivity()).setup().get();
        click(edit, R.id.biyezheng_picture);
        assertEquals("当前状态无法执行图片变更！", toast());
        // The lock toast appears instead of the picture-source dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetPicDialog);
        Intent own = new Intent(RuntimeEnvironment.getApplication(), CoachPictureInfoActivity.class).putExtra("phototype", 1);
        CoachPictureInfoActivity photo = Robolectric.buildActivity(CoachPictureInfoActivity.class, own).setup().get();
        // The expected text is the same as above, so the recorded toasts are cleared to make the
        // next assertion depend on this screen alone.
        ShadowToast.reset();
        click(photo, R.id.biyezheng_picture);
        assertEquals("当前状态无法执行图片变更！", toast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GetPicDialog);
    }

    @Test
    public void theAddFormsRefuseAnEmptyFieldAndSaveNothing() throws Exception {
        gameListAs("13800000023");
        AddCoachTrainingActivity training = open(AddCoachTrainingActivity.class);
        click(training, R.id.submit_btn);
        // Each form's toast names its first empty field. On the training form that is the start
        // date when nothing is filled, and the place when it is the only field left.
        assertEquals("起始日期不能为空！！", toast());
        pickDate(training, R.id.start_year, 2025, 4, 1);
        pickDate(training, R.id.end_year, 2025, 4, 10);
        type(training, R.id.unit_tv, "省体育局");
        type(training, R.id.trainingclass_tv, "短跑专项研修班");
        type(training, R.id.trainingmode_tv, "脱产");
        type(training, R.id.trainingtype_tv, "继续教育");
        type(training, R.id.result_tv, "优秀");
        type(training, R.id.teacher_tv, "赵刚");
        click(training, R.id.submit_btn);
        assertEquals("培训地点不能为空！！", toast());

        AddCoachPublishActivity publication = open(AddCoachPublishActivity.class);
        pickDate(publication, R.id.publish_day, 2025, 6, 18);
        type(publication, R.id.publication, "体育学刊");
        type(publication, R.id.content, "短跑途中跑技术分析");
        click(publication, R.id.submit_btn);
        // With no type chosen the type is reported; after the type and level are chosen, the
        // author rank is.
        assertEquals("成果类别不能为空！！", toast());
        choose(publication, R.id.researchType, 0);
        choose(publication, R.id.researchLevel, 3);
        click(publication, R.id.submit_btn);
        assertEquals("作者排位不能为空！！", toast());

        AddCoachResumeActivity cv = open(AddCoachResumeActivity.class);
        pickDate(cv, R.id.start_year, 2020, 9, 1);
        pickDate(cv, R.id.end_year, 2025, 8, 31);
        type(cv, R.id.total_year, "5");
        type(cv, R.id.sport_tv, "田径");
        type(cv, R.id.event_tv, "200米");
        type(cv, R.id.post_tv, "主教练");
        type(cv, R.id.bestresult_tv, "省运动会男子200米第三名");
        click(cv, R.id.submit_btn);
        // The CV form reports the unit field, the only one left empty.
        assertEquals("举办单位不能为空！！", toast());

        // After a second of idling no screen has finished, and each of the coach's three tables
        // still holds its single record, so nothing was saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(training.isFinishing() || publication.isFinishing() || cv.isFinishing());
        assertEquals(1, store.where("coachtrainings", "staffid", "S023").size());
        assertEquals(1, store.where("coachresearch", "staffid", "S023").size());
        assertEquals(1, store.where("coachresumes", "staffid", "S023").size());
    }

    @Test
    public void aDeleteTheServerRefusesKeepsTheRow() throws Exception {
        gameListAs("13800000023");
        CoachTrainingActivity screen = open(CoachTrainingActivity.class);
        waitUntil(() -> rows(screen) == 1);
        // The record is removed from the store while the list still shows it, so the delete asks
        // for a record that no longer exists.
        store.delete("coachtrainings", store.find("coachtrainings", "trainingid", "T001"));
        delete(screen, 0);
        waitForToast("记录不存在");
        // The refusal toast is shown and the row stays, with its text unchanged.
        assertEquals(1, rows(screen));
        assertEquals("田径教练员岗位培训班", text(screen, 0, R.id.sport_tv));
    }
}
