/*
 * BaseVO holding a list of ReadingStageTag stages, a list of ReadingStagePeriodVO periods and the
 * ReadingStageVO currently selected. Each is set independently, and no code here ties the
 * selection to either list.
 */
package app.content;

import app.ui.base.BaseVO;

import java.util.List;

public final class PeriodStageState extends BaseVO {
    private List<ReadingStageTag> stages;
    private List<ReadingStagePeriodVO> periods;
    private ReadingStageVO selectedStage;

    public final List<ReadingStagePeriodVO> getPeriods() {
        return this.periods;
    }

    public final ReadingStageVO getSelectedStage() {
        return this.selectedStage;
    }

    public final void setPeriods(List<ReadingStagePeriodVO> periods) {
        this.periods = periods;
    }

    public final void setSelectedStage(ReadingStageVO selectedStage) {
        this.selectedStage = selectedStage;
    }

    public final void setStages(List<ReadingStageTag> stages) {
        this.stages = stages;
    }
}
