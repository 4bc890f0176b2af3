package com.ralledex.client.act.data;

import java.io.Serializable;
import java.util.List;

public final class Course implements Serializable {
	
	private String courseId; // 课程id
	private String courseTitle; // 标题
	private String courseSubtitle;
	private String favoriteStatus; // 收藏状态
	private String courseDiscount;
	private String courseHeat; // 热度
	private String courseTag; // 标签
	private String progressId; // 学习进度id
	private String price; // 原价
	private String lastLectureId;
	private String studyObject; // 学习对象
	private String userStatus; // 用户是否已购买
	private String progress; // 学习进度
	private String courseIntro; // 课程简介
	private String courseStatus; // 课程状态
	private String hours; // 学时
	private String outline; // 课程大纲
	private String description; // 课程描述
	private String startTime; // 起始时间
	private String endTime; // 结束时间
	private String thumb; // 图片
	private String teacherId; // 教师id
	private String teacherName; // 教师名字
	private String realPrice; // 现价
	private String classId; // 班级id
	private String className; // 班级名字
	private String courseType; // 课程类型
	private String remainDay; // 剩余天数
	private String isLearn;
	private String lastLearnSecond;
	private String previewTestScore; // 课前测试成绩
	private String reviewTestScore; // 课后测试成绩
	private String learnStep; // 学习阶段
	private String isPass; // 考试状态
	private String grade; // 学分
	
	private List chapters;
	private Teacher teacher;
	
	public final String getCourseDiscount() {
		return courseDiscount;
	}

	public final void setLastLearnSecond(String lastLearnSecond) {
		this.lastLearnSecond = lastLearnSecond;
	}

	public final String getCourseHeat() {
		return courseHeat;
	}

	public final void setCourseDiscount(String courseDiscount) {
		this.courseDiscount = courseDiscount;
	}

	public final String getLastLectureId() {
		return lastLectureId;
	}

	public final void setCourseHeat(String courseHeat) {
		this.courseHeat = courseHeat;
	}

	public final Teacher getTeacher() {
		return teacher;
	}

	public final void setLastLectureId(String lastLectureId) {
		this.lastLectureId = lastLectureId;
	}

	public final List getChapters() {
		return chapters;
	}

	public final String getProgressId() {
		return progressId;
	}

	public final void setTeacher(Teacher teacher) {
		this.teacher = teacher;
	}

	public final void setProgressId(String progressId) {
		this.progressId = progressId;
	}

	public final void setChapters(List chapters) {
		this.chapters = chapters;
	}

	public final String getUserStatus() {
		return userStatus;
	}

	public final void setUserStatus(String userStatus) {
		this.userStatus = userStatus;
	}

	public final String getStudyObject() {
		return studyObject;
	}

	public final void setStudyObject(String studyObject) {
		this.studyObject = studyObject;
	}

	public final String getFavoriteStatus() {
		return favoriteStatus;
	}

	public final void setFavoriteStatus(String favoriteStatus) {
		this.favoriteStatus = favoriteStatus;
	}

	public final String getPrice() {
		return price;
	}

	public final void setPrice(String price) {
		this.price = price;
	}

	public final String getRealPrice() {
		return realPrice;
	}

	public final void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public final String getCourseSubtitle() {
		return courseSubtitle;
	}

	public final void setCourseSubtitle(String courseSubtitle) {
		this.courseSubtitle = courseSubtitle;
	}

	public final String getCourseTag() {
		return courseTag;
	}

	public final void setCourseTag(String courseTag) {
		this.courseTag = courseTag;
	}

	public final String getCourseId() {
		return courseId;
	}

	public final void setRemainDay(String remainDay) {
		this.remainDay = remainDay;
	}

	public final String getRemainDay() {
		return remainDay;
	}

	public final void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public final String getCourseTitle() {
		return courseTitle;
	}

	public final void setCourseTitle(String courseTitle) {
		this.courseTitle = courseTitle;
	}

	public final String getProgress() {
		return progress;
	}

	public final void setProgress(String progress) {
		this.progress = progress;
	}

	public final String getCourseIntro() {
		return courseIntro;
	}

	public final void setCourseIntro(String courseIntro) {
		this.courseIntro = courseIntro;
	}

	public final String getCourseStatus() {
		return courseStatus;
	}

	public final void setCourseStatus(String courseStatus) {
		this.courseStatus = courseStatus;
	}

	public final String getHours() {
		return hours;
	}

	public final void setHours(String hours) {
		this.hours = hours;
	}

	public final String getOutline() {
		return outline;
	}

	public final void setOutline(String outline) {
		this.outline = outline;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getStartTime() {
		return startTime;
	}

	public final void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public final String getEndTime() {
		return endTime;
	}

	public final void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public final String getThumb() {
		return thumb;
	}

	public final void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public final String getTeacherName() {
		return teacherName;
	}

	public final void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public final String getClassId() {
		return classId;
	}

	public final void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public final String getClassName() {
		return className;
	}

	public final void setClassId(String classId) {
		this.classId = classId;
	}

	public final String getCourseType() {
		return courseType;
	}

	public final void setClassName(String className) {
		this.className = className;
	}

	public final String getIsLearn() {
		return isLearn;
	}

	public final void setCourseType(String courseType) {
		this.courseType = courseType;
	}

	public final String getLastLearnSecond() {
		return lastLearnSecond;
	}

	public final void setIsLearn(String isLearn) {
		this.isLearn = isLearn;
	}

	public final String getPreviewTestScore() {
		return previewTestScore;
	}

	public final void setPreviewTestScore(String previewTestScore) {
		this.previewTestScore = previewTestScore;
	}

	public final String getReviewTestScore() {
		return reviewTestScore;
	}

	public final void setReviewTestScore(String reviewTestScore) {
		this.reviewTestScore = reviewTestScore;
	}

	public final String getLearnStep() {
		return learnStep;
	}

	public final void setLearnStep(String learnStep) {
		this.learnStep = learnStep;
	}

	public final String getIsPass() {
		return isPass;
	}

	public final void setIsPass(String isPass) {
		this.isPass = isPass;
	}

	public final String getGrade() {
		return grade;
	}

	public final void setGrade(String grade) {
		this.grade = grade;
	}

	@Override
	public final String toString() {
		return "Course [course_id=" + courseId + ", course_title="
				+ courseTitle + ", progress=" + progress + ", hours=" + hours
				+ ", start_time=" + startTime + ", end_time=" + endTime
				+ ", thumb=" + thumb + ", teacher_id=" + teacherId
				+ ", teacher_name=" + teacherName + ", class_id=" + classId
				+ ", class_name=" + className + ", course_type=" + courseType
				+ ", remain_day=" + remainDay + "]";
	}
	
	
}
