/*
 * Extends Result to add an Integer total alongside a list of strings as the data payload. SUCCESS
 * leaves the status at the default 0, while FAILURE builds the same object and then sets status 1.
 */
package uml.tech.bigdata.servicend.pojo.result;

import java.util.List;

public class OnlineStatusResult extends Result {
    private Integer total;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    public OnlineStatusResult(){
    }

    /**
     * Status is not set here, so it keeps BaseResult's default of 0 for success.
     */
    public OnlineStatusResult(Integer total, List<String> data){
        this.total = total;
        this.setData(data);
    }
    public static OnlineStatusResult SUCCESS(Integer total, List<String> data) {
        return new OnlineStatusResult(total, data);
    }

    /**
     * Carries the failure status 1, as Result.FAILURE does; there is no message parameter.
     */
    public static OnlineStatusResult FAILURE(Integer total, List<String> data) {
        OnlineStatusResult result = new OnlineStatusResult(total, data);
        result.setStatus(1);
        return result;
    }
}
