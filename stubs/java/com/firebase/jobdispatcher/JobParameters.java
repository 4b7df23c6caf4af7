// Stand-in for Firebase JobDispatcher's JobParameters: the job handed to a JobService.
package com.firebase.jobdispatcher;

public class JobParameters {
}
