package sign;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One day of the seven-day sign-in cycle, and the reward answer of a sign or task request (score).
 * itemType is 1 for an ordinary day and 2 for the last day of the cycle.
 */
public class SignDay implements MultiItemEntity {
    public int index;
    public int points;
    public int score;
    public boolean signed;
    public int position;
    public int itemType = 1;

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
