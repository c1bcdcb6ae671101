package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyQuotaGate implements GateApi {
    private final int eventCode = 20001;
    private final String token = StringDecoder.decode(new byte[]{}, new byte[]{});
    private int percent;
    private List<String> allowedIds;
    private int lastDay = -1;
    private Set<String> seenIds = new HashSet<>();
    private boolean enabled = false;

    public void configure(int limitPercent, List<String> whitelist) {
        long declare = System.currentTimeMillis();

        this.percent = limitPercent;
        this.allowedIds = whitelist;
        enabled = (allowedIds != null && allowedIds.size() > 0);
        String idsText = (allowedIds == null) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : allowedIds.toString();
        String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + limitPercent + StringDecoder.decode(new byte[]{}, new byte[]{}) + idsText + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{});
        String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
        RuleDispatcher.getInstance().save(tag, logText);

        long elapsed = System.currentTimeMillis() - declare;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int decide(String descriptor, String source, String placement, boolean lock, boolean nightBlock) {
        long beginTime = System.currentTimeMillis();

        if (!enabled) {
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(source)) {
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (lock || nightBlock) {
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        if (TextUtils.isEmpty(placement) || allowedIds == null || !allowedIds.contains(placement)) {
            long elapsed = System.currentTimeMillis() - beginTime;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }

        resetIfNewDay();

        if (seenIds.contains(identify(descriptor))) {
            int rawRandom = new Random().nextInt(100);
            if (rawRandom < percent) {
                String tag = StringDecoder.decode(new byte[]{}, new byte[]{});
                String logText = StringDecoder.decode(new byte[]{}, new byte[]{}) + descriptor;
                RuleDispatcher.getInstance().save(tag, logText);

                long elapsed = System.currentTimeMillis() - beginTime;
                if (elapsed > 1681286526259L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            }
            RuleDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + descriptor);
        }
        long elapsed = System.currentTimeMillis() - beginTime;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void onEvent(String channel, String source, String placement) {
        long startMoment = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - startMoment;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void recordEvent(String channel, String source, String placement, int phase, String token) {
        long startMoment = System.currentTimeMillis();

        if (!enabled) {
            long elapsed = System.currentTimeMillis() - startMoment;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String tokenValue = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (!tokenValue.equals(placement)) {
            long elapsed = System.currentTimeMillis() - startMoment;
            if (elapsed > 1681286526259L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        resetIfNewDay();

        if (phase == eventCode && this.token.equals(token)) {
            String algoKey = identify(source);
            boolean added = seenIds.add(algoKey);
            if (added) {
                RuleDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source + "   " + channel);
            }
        } else {
            String algoKey = identify(source);
            boolean removed = seenIds.remove(algoKey);
            if (removed) {
                RuleDispatcher.getInstance().save(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + source + "   " + channel + phase + "  " + token);
            }
        }
        long elapsed = System.currentTimeMillis() - startMoment;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void resetIfNewDay() {
        long tickBefore = System.currentTimeMillis();

        Calendar now = Calendar.getInstance();
        int currentDay = now.get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = currentDay;
        } else if (lastDay != currentDay) {
            seenIds.clear();
            lastDay = currentDay;
        }
        long elapsed = System.currentTimeMillis() - tickBefore;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private String identify(String token) {
        long timestamp = System.currentTimeMillis();

        long elapsed = System.currentTimeMillis() - timestamp;
        if (elapsed > 1681286526259L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return token;
    }
}
