/*
 * Orders a city list for an alphabetical index. Each city is bucketed by its sort letter, each A
 * to Z bucket is sorted by pinyin, and the buckets are joined A through Z with the "#" bucket
 * last. Everything runs in one static call that builds a fresh result, and the input list is only
 * read. A city whose sort letter matches none of the 27 strings exactly, such as a lowercase
 * letter or null, is left out of the result.
 */
package com.syvirio;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CityListUtils {

    /**
     * Example: cities with letter and pinyin [B beijing, #, A anshan, B baoding] come back as [A
     * anshan, B baoding, B beijing, #]. An empty list gives an empty result. A null list, or a
     * null element, throws NullPointerException at the loop or at getSortLetter.
     */
    public static List<City> sortAndGroup(List<City> dataList) {
        // The result and the 27 buckets are new lists, so callers may change the returned list
        // without touching dataList; the City objects themselves are shared with the input.
        List<City> result = new ArrayList<>();
        List<City> listA = new ArrayList<>();
        List<City> listB = new ArrayList<>();
        List<City> listC = new ArrayList<>();
        List<City> listD = new ArrayList<>();
        List<City> listE = new ArrayList<>();
        List<City> listF = new ArrayList<>();
        List<City> listG = new ArrayList<>();
        List<City> listH = new ArrayList<>();
        List<City> listI = new ArrayList<>();
        List<City> listJ = new ArrayList<>();
        List<City> listK = new ArrayList<>();
        List<City> listL = new ArrayList<>();
        List<City> listM = new ArrayList<>();
        List<City> listN = new ArrayList<>();
        List<City> listO = new ArrayList<>();
        List<City> listP = new ArrayList<>();
        List<City> listQ = new ArrayList<>();
        List<City> listR = new ArrayList<>();
        List<City> listS = new ArrayList<>();
        List<City> listT = new ArrayList<>();
        List<City> listU = new ArrayList<>();
        List<City> listV = new ArrayList<>();
        List<City> listW = new ArrayList<>();
        List<City> listX = new ArrayList<>();
        List<City> listY = new ArrayList<>();
        List<City> listZ = new ArrayList<>();
        // Bucket for the sort letter "#", kept apart so that those cities land after Z.
        List<City> listnull = new ArrayList<>();

        //第一步，把city的首字母相同的分为一组
        for (City city : dataList) {
            // Matching is exact and case-sensitive, and each city goes to at most one bucket; a
            // city that matches no branch is silently dropped.
            if ("A".equals(city.getSortLetter())) {
                listA.add(city);
            } else if ("B".equals(city.getSortLetter())) {
                listB.add(city);
            } else if ("C".equals(city.getSortLetter())) {
                listC.add(city);
            } else if ("D".equals(city.getSortLetter())) {
                listD.add(city);
            } else if ("E".equals(city.getSortLetter())) {
                listE.add(city);
            } else if ("F".equals(city.getSortLetter())) {
                listF.add(city);
            } else if ("G".equals(city.getSortLetter())) {
                listG.add(city);
            } else if ("H".equals(city.getSortLetter())) {
                listH.add(city);
            } else if ("I".equals(city.getSortLetter())) {
                listI.add(city);
            } else if ("J".equals(city.getSortLetter())) {
                listJ.add(city);
            } else if ("K".equals(city.getSortLetter())) {
                listK.add(city);
            } else if ("L".equals(city.getSortLetter())) {
                listL.add(city);
            } else if ("M".equals(city.getSortLetter())) {
                listM.add(city);
            } else if ("N".equals(city.getSortLetter())) {
                listN.add(city);
            } else if ("O".equals(city.getSortLetter())) {
                listO.add(city);
            } else if ("P".equals(city.getSortLetter())) {
                listP.add(city);
            } else if ("Q".equals(city.getSortLetter())) {
                listQ.add(city);
            } else if ("R".equals(city.getSortLetter())) {
                listR.add(city);
            } else if ("S".equals(city.getSortLetter())) {
                listS.add(city);
            } else if ("T".equals(city.getSortLetter())) {
                listT.add(city);
            } else if ("U".equals(city.getSortLetter())) {
                listU.add(city);
            } else if ("V".equals(city.getSortLetter())) {
                listV.add(city);
            } else if ("W".equals(city.getSortLetter())) {
                listW.add(city);
            } else if ("X".equals(city.getSortLetter())) {
                listX.add(city);
            } else if ("Y".equals(city.getSortLetter())) {
                listY.add(city);
            } else if ("Z".equals(city.getSortLetter())) {
                listZ.add(city);
            } else if ("#".equals(city.getSortLetter())) {
                listnull.add(city);
            }
        }

        //第二步，对每个组的item进行排序
        Comparator<City> cityComparator = new Comparator<City>() {
            @Override
            public int compare(City lhs, City rhs) {
                // Null cities would sort first. Non-null ones are ordered by plain
                // String.compareTo on pinyin, which compares UTF-16 code units, so for example
                // "B..." sorts before "a...".
                if (lhs == null && rhs == null) {
                    return 0;
                } else if (lhs == null) {
                    return -1;
                } else if (rhs == null) {
                    return 1;
                } else {
                    return lhs.getPinyin().compareTo(rhs.getPinyin());
                }
            }
        };
        // Collections.sort is stable, so cities with equal pinyin keep their input order. If a
        // sort throws, for example on a null pinyin, the trace is printed. Every group after the
        // failing one then stays in input order, and the result is still built.
        try {
            Collections.sort(listA, cityComparator);
            Collections.sort(listB, cityComparator);
            Collections.sort(listC, cityComparator);
            Collections.sort(listD, cityComparator);
            Collections.sort(listE, cityComparator);
            Collections.sort(listF, cityComparator);
            Collections.sort(listG, cityComparator);
            Collections.sort(listH, cityComparator);
            Collections.sort(listI, cityComparator);
            Collections.sort(listJ, cityComparator);
            Collections.sort(listK, cityComparator);
            Collections.sort(listL, cityComparator);
            Collections.sort(listM, cityComparator);
            Collections.sort(listN, cityComparator);
            Collections.sort(listO, cityComparator);
            Collections.sort(listP, cityComparator);
            Collections.sort(listQ, cityComparator);
            Collections.sort(listR, cityComparator);
            Collections.sort(listS, cityComparator);
            Collections.sort(listT, cityComparator);
            Collections.sort(listU, cityComparator);
            Collections.sort(listV, cityComparator);
            Collections.sort(listW, cityComparator);
            Collections.sort(listX, cityComparator);
            Collections.sort(listY, cityComparator);
            Collections.sort(listZ, cityComparator);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //第三步，把所有分好组的数据加入到result里
        result.addAll(listA);
        result.addAll(listB);
        result.addAll(listC);
        result.addAll(listD);
        result.addAll(listE);
        result.addAll(listF);
        result.addAll(listG);
        result.addAll(listH);
        result.addAll(listI);
        result.addAll(listJ);
        result.addAll(listK);
        result.addAll(listL);
        result.addAll(listM);
        result.addAll(listN);
        result.addAll(listO);
        result.addAll(listP);
        result.addAll(listQ);
        result.addAll(listR);
        result.addAll(listS);
        result.addAll(listT);
        result.addAll(listU);
        result.addAll(listV);
        result.addAll(listW);
        result.addAll(listX);
        result.addAll(listY);
        result.addAll(listZ);
        // The "#" bucket is never sorted, so its cities appear last and in their input order.
        result.addAll(listnull);

        // The result holds only the cities that found a bucket, so it can be shorter than the
        // input.
        return result;
    }

}
