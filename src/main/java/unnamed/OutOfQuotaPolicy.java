package unnamed;

/**
 * Dictates how work requests are handled when they cannot be run as expedited work.
 */
public enum OutOfQuotaPolicy
{

    /**
     * Run the work request as regular, non-expedited work instead.
     */
    RUN_AS_NON_EXPEDITED_WORK_REQUEST,

    /**
     * Drop the work request.
     */
    DROP_WORK_REQUEST
}
