/*
 * Checks a loaded discount card result against the card saved in StateSyncTask. A Success result
 * shows card slot 0 and enables it only when data came back. It then looks for the saved card's
 * months, and its code and name, in the returned UsageData. A changed card or no price match
 * resets usage with a toast. A card that is still valid but whose saved months are no longer
 * listed opens a dialog instead. Success and Error both call StateSyncTask.finishStep; Loading and
 * Idle return without it, so the sync only moves on for a final result.
 */
package app.core.monkeysphone.ui.screen.detailcable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.util.StringUtils;
import app.util.ToastUtil;

import kotlin.jvm.functions.Function2;

import app.plan.PlanOption;
import plan.PlanResult;

import usage.UsageCounter;
import usage.UsageData;
import usage.UsageGroup;

/**
 * Used as a two-argument Kotlin function taking the result and a continuation; invoke forwards
 * both to handleCardChange.
 */
class CardChangeHandler implements Function2 {

    /**
     * Shared sync task: its savedData card is read, and its discountCardSlots and activity
     * cableData are written.
     */
    final StateSyncTask task;

    CardChangeHandler(StateSyncTask task) {
        this.task = task;
    }

    /**
     * 카드 정보 기반 Usage 데이터 변경 여부를 확인한다.
     *
     * @param result 카드 정보 조회 결과
     * @param continuation 코루틴 연속 객체
     * @return Unit 처리 완료 시 반환
     */
    public Object handleCardChange(PlanResult result, Continuation continuation) {
        // Loading and Idle do nothing. Success checks the card against its terms; Error leaves the
        // card no longer matching. Both finish the step.
        if (result instanceof PlanResult.Loading) {
        } else if (result instanceof PlanResult.Idle) {
        } else if (result instanceof PlanResult.Success) {
            PlanResult.Success success = (PlanResult.Success) result;
            // A Success whose data is null counts as no card applied, which later rules out both
            // the reset and the dialog.
            boolean cardApplied = success.getData() != null;
            boolean usageValid = false;
            UsageData data = new UsageData();
            UsageData usageData = (UsageData) success.getData();

            task.discountCardSlots.setVisible(0, true);
            task.discountCardSlots.setEnabled(0, cardApplied);

            // Null usage data gives an empty array, so the month loop is skipped and matchKey
            // keeps the value of cardApplied.
            int[] monthCounts = usageData != null ? usageData.getCounts() : new int[0];
            boolean matchKey = cardApplied;

            // matchKey turns false if any count equals the saved card's months. For counts {12,
            // 24}, saved months 24 give false and saved months 36 keep it true.
            for (int i = 0; i < monthCounts.length; i++) {
                if (monthCounts[i] == task.savedData.getCard().getMonths()) {
                    matchKey = false;
                }
            }

            if (cardApplied) {
                UsageCounter curUsage = new UsageCounter();
                // An empty saved code starts matchPrice as true, so such a card is never reset
                // only for lacking a price match.
                boolean matchPrice = StringUtils.isEmpty(task.savedData.getCard().getCode());

                if (usageData.getItems() != null) {
                    for (PlanOption item : usageData.getItems()) {
                        // Top-level items are matched on code and name joined together against the
                        // saved card's code and name joined the same way; the first match ends the
                        // loop.
                        if ((item.getCode() + item.getName()).equals(task.savedData.getCard().getCode() + task.savedData.getCard().getName())) {
                            matchPrice = true;

                            break;
                        }
                    }
                }

                if (usageData.getGroups() != null) {
                    for (UsageGroup group : usageData.getGroups()) {
                        if (group.getItems() != null) {
                            for (Object groupItem : group.getItems()) {
                                PlanOption item = (PlanOption) groupItem;

                                // Group items are compared against the saved code and name with
                                // everything up to and including the first space removed. For "X
                                // Y" the target is "Y". With no space, indexOf gives -1 and
                                // substring(0) keeps the whole string.
                                if ((item.getCode() + item.getName()).equals((task.savedData.getCard().getCode() + task.savedData.getCard().getName()).substring(
                                        (task.savedData.getCard().getCode() + task.savedData.getCard().getName()).indexOf(" ") + 1))) {
                                    // The matching group's code and count and the item's value go
                                    // into curUsage for checkCardChange. The break leaves only the
                                    // inner loop, so a match in a later group overwrites these
                                    // fields.
                                    curUsage.setCode(group.getCode());
                                    curUsage.setCount(group.getCount());
                                    curUsage.setPrice(item.getValue());
                                    matchPrice = true;

                                    break;
                                }
                            }
                        }
                    }
                }

                // On a reported change or no price match, usage is replaced with a new
                // UsageCounter and a toast is shown. usageValid stays false, so no dialog follows.
                if (StateSyncTask.checkCardChange(task, task.savedData.getCard(), curUsage) || !matchPrice) {
                    task.activity.cableData.setUsage(new UsageCounter());

                    ToastUtil.show(CableDetailActivity.getDialogContext(), "카드 정보가 변경되어 초기화됩니다.");
                } else {
                    usageValid = matchKey;
                }
            } else {
                // Here cardApplied is false, so matchKey is false too and the dialog is not shown.
                usageValid = matchKey;
            }

            // The dialog appears only for an applied card that was not reset and whose saved
            // months were missing from the counts.
            if (usageValid) {
                CardDismissListener dismissListener = new CardDismissListener(this);

                String[] message = new String[] {
                        "\u203B[" + task.savedData.getCard().getMonths() + "개월]할부(분납)은 더 이상 지원되지 않습니다.\u203B"
                };
                String title = "청구할인카드 정보 변동 재컨설팅 요망";

                // The confirm action resets usage through ResetRunnable, and the cancel action is
                // null. Dismissal sets the task's dismissed flag and resumes sync through
                // CardDismissListener.
                StateSyncTask.showMessageDialog(task, true, title, message,
                        "오늘 기준 값 불러오기", new ResetRunnable(this),
                        "기존 저장 값 불러오기", null, dismissListener);
            }

            // Runs right after the dialog is requested, not after the user answers; resuming on
            // dismissal is a separate path.
            StateSyncTask.finishStep(task);

            return Unit.INSTANCE;
        } else if (result instanceof PlanResult.Error) {
            if (((PlanResult.Error) result).getError() != null) {
                ((PlanResult.Error) result).getError().printStackTrace();
            }

            // An error clears the match on card slot 0 but does not change its visibility or
            // enabled state.
            task.discountCardSlots.setMatched(0, false);

            StateSyncTask.finishStep(task);
        }

        // Reached by Loading, Idle, the Error path and any other result type, with no call to
        // finishStep except the one in the Error branch.
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object result, Object continuation) {
        // Casts the raw arguments; anything other than a PlanResult and a Continuation fails with
        // ClassCastException.
        return handleCardChange((PlanResult) result, (Continuation) continuation);
    }
}
