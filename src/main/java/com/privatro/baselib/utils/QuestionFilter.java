/*
 * Decides whether a user question must be refused and reports each decision through
 * UserManage.reportLog under AuthQuestion. checkQuestion first strips punctuation and symbols from
 * the question. It then tests the result against a whole-text list, then a substring list, and,
 * for short text, the whole-text list again as substrings. The first hit returns true. The
 * report's auth flag follows UserManage.shouldAudit.
 */
package com.privatro.baselib.utils;

import android.text.TextUtils;

import app.app.AppInitializer;
import com.privatro.baselib.entities.AuditWay;
import com.privatro.baselib.mgr.UserManage;
import logging.Logger2;
import app.core.StringUtils;

public final class QuestionFilter {
    /**
     * Compared with the whole stripped question. They are also tested as substrings when the
     * stripped text is at most 10 characters.
     */
    public final String[] blockedTerms;
    /**
     * Searched for anywhere in the stripped question, whatever its length.
     */
    public final String[] blockedSubstrings;

    public static QuestionFilter instance;

    public QuestionFilter() {
        blockedTerms = new String[]{
                "一九八九",
                "1989",
                "1989年",
                "一九八九年",
                "Nineteen Eighty-Nine"
        };
        blockedSubstrings = new String[]{
                "si小龙",
                "si小long",
                "sixiao龙",
                "sixiaolong",
                "4小龙",
                "4小long",
                "4xiao龙",
                "4xiaolong",
                "四小龙",
                "四小long",
                "四xiao龙",
                "四xiaolong",
                "s小龙",
                "s小long",
                "sxiao龙",
                "sxiaolong",
                "four小龙",
                "four小long",
                "fourxiao龙",
                "fourxiaolong"
        };
    }

    /**
     * Created lazily without locking. Concurrent first calls may each build an instance, but all
     * instances hold identical lists.
     */
    public static QuestionFilter getInstance() {
        if (instance == null) {
            instance = new QuestionFilter();
        }
        return instance;
    }

    public final boolean checkQuestion(String question) {
        if (TextUtils.isEmpty(question)) {
            // Null or empty input returns false without sending any report.
            return false;
        }
        Logger2.debug("wdc question=" + question);
        // Removes only Unicode punctuation and symbols, so letters, digits and spaces remain and
        // matching is case-sensitive. For example, "abc?" becomes "abc", but " abc" keeps its
        // space.
        String stripped = question.replaceAll("[\\p{P}\\p{S}]", "");
        MiscUtils.logConcat("wdc checkStr=", stripped);

        /**
         * 一九八九
         * 1989
         * 1989年
         * 一九八九年
         * Nineteen Eighty-Nine
         */
        for (String blockedTerm : blockedTerms) {
            // 逐个检查问题是否被屏蔽
            if (blockedTerm.equals(stripped)) {
                // 问题被屏蔽
                if (UserManage.shouldAudit(AuditWay.Audit)) {
                    // 报告被屏蔽的问题
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=1").toString());
                } else {
                    // 报告被屏蔽的问题和未认证
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=0").toString());
                }
                // Refusal reports carry refuse=1 and an auth flag of 1 or 0 from shouldAudit, and
                // they send the original question rather than the stripped one. All three refusal
                // branches send the same report.
                return true;
            }
        }
        /**
         * si小龙
         * si小long
         * sixiao龙
         * sixiaolong
         * 4小龙
         * 4小long
         * 4xiao龙
         * 4xiaolong
         * 四小龙
         * 四小long
         * 四xiao龙
         * 四xiaolong
         * s小龙
         * s小long
         * sxiao龙
         * sxiaolong
         * four小龙
         * four小long
         * fourxiao龙
         * fourxiaolong
         */
        for (String blockedSubstring : blockedSubstrings) {
            // Applies at any length, so a listed fragment buried in long text is still refused
            // here.
            if (stripped.contains(blockedSubstring)) {
                // 问题被屏蔽
                if (UserManage.shouldAudit(AuditWay.Audit)) {
                    // 报告被屏蔽的问题
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=1").toString());
                } else {
                    // 报告被屏蔽的问题和未认证
                    UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=0").toString());
                }
                return true;
            }
        }
        /**
         * 一九八九
         * 1989
         * 1989年
         * 一九八九年
         * Nineteen Eighty-Nine
         */
        if (stripped.length() <= 10) {
            // This looser substring test runs only on short text. A 10-character stripped question
            // containing a listed term is refused, while an 11-character one passes this step.
            for (String blockedTerm : blockedTerms) {
                if (stripped.contains(blockedTerm)) {
                    // 问题被屏蔽
                    if (UserManage.shouldAudit(AuditWay.Audit)) {
                        // 报告被屏蔽的问题
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=1").toString());
                    } else {
                        // 报告被屏蔽的问题和未认证
                        UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=1&auth=0").toString());
                    }
                    return true;
                }
            }
        }

        // 问题未被屏蔽
        if (UserManage.shouldAudit(AuditWay.Audit)) {
            // 报告未被屏蔽的问题
            UserManage.reportLog(AppInitializer.getCurrentActivity(), "AuthQuestion", StringUtils.newBuilder("&ShortDate=").append(AppUtils.todayDateInt()).append("&question=").append(question).append("&refuse=0").toString());
        }
        // Allowed questions are reported only when shouldAudit is true, with refuse=0 and no auth
        // field.
        return false;
    }
}
