// Stand-in for the Agora RTC 3.x SDK (io.agora.rtc.video): beauty filter options.
package io.agora.rtc.video;

public class BeautyOptions {
}
