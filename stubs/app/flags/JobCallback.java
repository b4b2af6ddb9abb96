// Stand-in for the Google Play measurement SDK's job service callback: not the real library.
package app.flags;

import android.app.job.JobParameters;

public interface JobCallback {
    void finishJob(JobParameters params);
}
